// Stand-in for the QuickDAO library's DAO: only the transaction start the starter calls.
package cn.lanrolin.quickdao.dao;

import cn.lanrolin.quickdao.transaction.Transaction;

import java.sql.Connection;
import java.sql.SQLException;
import javax.sql.DataSource;

public class DAO {
    private final DataSource dataSource;

    public DAO(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Takes a connection from the DataSource with auto-commit off.
     */
    public Transaction startTransaction() {
        try {
            Connection connection = dataSource.getConnection();
            connection.setAutoCommit(false);
            return new Transaction(connection);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
