/*
 * Per-call holder for the QuickDAO Transaction, reusing Spring's JDBC transaction object for its
 * savepoint flag; it reports rollback-only only when a connection holder is set and marked so.
 */
package cn.lanrolin.starter.quickdao;

import cn.lanrolin.quickdao.transaction.Transaction;

import org.springframework.jdbc.datasource.JdbcTransactionObjectSupport;

public class QuickDAOTransactionObject extends JdbcTransactionObjectSupport {
    private Transaction transaction;

    @Override
    public boolean isRollbackOnly() {
        return hasConnectionHolder() && getConnectionHolder().isRollbackOnly();
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
}
