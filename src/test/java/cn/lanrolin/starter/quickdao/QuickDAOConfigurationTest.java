/*
 * Boots a bare Spring Boot application with auto-configuration switched on. It checks that the
 * starter contributes a DAO bean and a TransactionManager that is a QuickDAOTransactionManager. It
 * does this once with the QuickDAO class-list properties set and once with none.
 */
package cn.lanrolin.starter.quickdao;

import cn.lanrolin.quickdao.dao.DAO;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.TransactionManager;

/**
 * The starter as an application gets it: through auto-configuration, without naming the class.
 */
class QuickDAOConfigurationTest {
    @Configuration
    @EnableAutoConfiguration
    static class Application {
    }

    /**
     * Each property is a key=value string, and the caller must close the returned context, which
     * the tests do with try-with-resources.
     */
    private ConfigurableApplicationContext start(String... properties) {
        return new SpringApplicationBuilder(Application.class).properties(properties).run();
    }

    @Test
    void givesDaoAndTransactionManagerWithClassLists() {
        // entity-list gets one class and ignore-class gets a comma-separated pair, so both
        // single-value and list binding must succeed for the context to start.
        try (ConfigurableApplicationContext context = start("quickdao.entity-list=java.lang.String",
                "quickdao.ignore-class=java.lang.Integer,java.lang.Long")) {
            assertNotNull(context.getBean(DAO.class));
            assertInstanceOf(QuickDAOTransactionManager.class, context.getBean(TransactionManager.class));
        }
    }

    @Test
    void startsWithoutQuickDAOKeys() {
        // With no quickdao keys at all, the starter must still build a DAO.
        try (ConfigurableApplicationContext context = start()) {
            assertNotNull(context.getBean(DAO.class));
        }
    }
}
