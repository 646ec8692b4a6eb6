/*
 * Boots auto-configuration plus a Names bean whose @Transactional methods work on the connection
 * from QuickDAOTransactionHolder. The tests call those methods through the injected proxy and read
 * results back with JdbcTemplate. They check that a completed call commits and that a call
 * throwing after its inserts rolls them all back. They also check that the connection is closed
 * once a call ends and that each method's declared isolation level is set on its connection.
 */
package cn.lanrolin.starter.quickdao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactional methods on the auto-configured manager, working through QuickDAOTransactionHolder.
 */
@SpringBootTest(classes = QuickDAOTransactionManagerTest.Application.class)
class QuickDAOTransactionManagerTest {
    @Configuration
    @EnableAutoConfiguration
    static class Application {
        /**
         * Names is a bean so Spring wraps it in a transactional proxy; the annotations only take
         * effect on calls through that proxy.
         */
        @Bean
        Names names() {
            return new Names();
        }
    }

    static class Names {
        @Transactional
        public void insert(boolean fail, String... names) throws SQLException {
            Connection connection = QuickDAOTransactionHolder.getTransaction().getConnection();
            for (String name : names) {
                try (PreparedStatement statement = connection.prepareStatement("insert into name values (?)")) {
                    statement.setString(1, name);
                    statement.executeUpdate();
                }
            }
            if (fail) {
                throw new IllegalStateException("fail after insert");
            }
        }

        @Transactional
        public Connection connection() {
            return QuickDAOTransactionHolder.getTransaction().getConnection();
        }

        @Transactional(isolation = Isolation.SERIALIZABLE)
        public int serializable() throws SQLException {
            return QuickDAOTransactionHolder.getTransaction().getConnection().getTransactionIsolation();
        }

        /**
         * Two different levels are asked for, so the test cannot pass just because one matches the
         * connection's default.
         */
        @Transactional(isolation = Isolation.READ_UNCOMMITTED)
        public int readUncommitted() throws SQLException {
            return QuickDAOTransactionHolder.getTransaction().getConnection().getTransactionIsolation();
        }
    }

    @Autowired
    private Names names;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void createTable() {
        // The test context and its database are reused across test methods, so the table may
        // already exist before a later test.
        jdbcTemplate.execute("create table if not exists name(name varchar(20) primary key)");
    }

    private List<String> stored() {
        // Ordered so the list comparisons do not depend on insertion order.
        return jdbcTemplate.queryForList("select name from name order by name", String.class);
    }

    @Test
    void commitsRollsBackAndCommitsAgain() throws SQLException {
        names.insert(false, "ann", "bob");
        assertEquals(Arrays.asList("ann", "bob"), stored());
        // cid and dan are both inserted before the exception, and the next assertion shows neither
        // was kept.
        assertThrows(IllegalStateException.class, () -> names.insert(true, "cid", "dan"));
        assertEquals(Arrays.asList("ann", "bob"), stored());
        // A commit after a rollback shows the manager still works for the next transaction.
        names.insert(false, "eve");
        assertEquals(Arrays.asList("ann", "bob", "eve"), stored());
    }

    @Test
    void releasesConnectionAfterCompletion() throws SQLException {
        // The connection was returned after the transactional call completed, so it must already
        // be closed here.
        assertTrue(names.connection().isClosed());
    }

    @Test
    void appliesExplicitIsolation() throws SQLException {
        assertEquals(Connection.TRANSACTION_SERIALIZABLE, names.serializable());
        assertEquals(Connection.TRANSACTION_READ_UNCOMMITTED, names.readUncommitted());
    }
}
