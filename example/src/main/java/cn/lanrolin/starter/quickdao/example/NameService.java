/*
 * Inserts a batch of names inside the Spring-managed transaction, on the JDBC connection that
 * QuickDAOTransactionHolder gives for it.
 */
package cn.lanrolin.starter.quickdao.example;

import cn.lanrolin.starter.quickdao.QuickDAOTransactionHolder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NameService {
    /**
     * Inserts all the names or, when one fails, none of them.
     */
    @Transactional
    public void insert(String... names) {
        Connection connection = QuickDAOTransactionHolder.getTransaction().getConnection();
        // One statement is reused for every name, and the first failing insert ends the loop.
        try (PreparedStatement statement = connection.prepareStatement("insert into name values (?)")) {
            for (String name : names) {
                statement.setString(1, name);
                statement.executeUpdate();
            }
        } catch (SQLException e) {
            // Rethrown unchecked because Spring's @Transactional by default rolls back on runtime
            // exceptions, not on checked ones such as SQLException.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
