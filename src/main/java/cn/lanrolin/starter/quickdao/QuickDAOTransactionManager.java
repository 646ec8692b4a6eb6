/*
 * Adapts QuickDAO transactions to Spring's transaction abstraction. doGetTransaction wraps
 * whatever transaction is already bound to the thread under QUICKDAO_RESOURCE_KEY; doBegin starts
 * a new one through the DAO and binds its holder only when none was found, so nested calls share
 * the outer transaction. Commit and rollback act on the held Transaction, and cleanup unbinds and
 * closes it only for the holder that bound it.
 */
package cn.lanrolin.starter.quickdao;

import cn.lanrolin.quickdao.dao.DAO;
import cn.lanrolin.quickdao.transaction.Transaction;

import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionException;
import org.springframework.transaction.support.AbstractPlatformTransactionManager;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * quickdao框架事务管理器
 * */
public class QuickDAOTransactionManager extends AbstractPlatformTransactionManager {
    /**
     * Key under which the holder object is bound; QuickDAOTransactionHolder reads the same key.
     */
    public static final String QUICKDAO_RESOURCE_KEY = "QuickDAO_Transaction";
    private DAO dao;

    public QuickDAOTransactionManager(DAO dao) {
        this.dao = dao;
    }

    @Override
    protected Object doGetTransaction() throws TransactionException {
        //此处查询当前事务
        QuickDAOTransactionObject quickDAOTransactionObject = new QuickDAOTransactionObject();
        // Savepoint support follows the manager's nestedTransactionAllowed setting.
        quickDAOTransactionObject.setSavepointAllowed(isNestedTransactionAllowed());
        QuickDAOTransactionObject boundObject = (QuickDAOTransactionObject)TransactionSynchronizationManager.getResource(QUICKDAO_RESOURCE_KEY);
        // A fresh holder per call copies the bound transaction but is not itself bound, which lets
        // cleanup tell an outer holder from an inner one.
        quickDAOTransactionObject.setTransaction(null==boundObject?null:boundObject.getTransaction());
        return quickDAOTransactionObject;
    }

    @Override
    protected void doBegin(Object o, TransactionDefinition transactionDefinition) throws TransactionException {
        QuickDAOTransactionObject quickDAOTransactionObject = (QuickDAOTransactionObject) o;
        if(null==quickDAOTransactionObject.getTransaction()){
            //此处开启事务
            Transaction transaction = dao.startTransaction();
            quickDAOTransactionObject.setTransaction(transaction);
            TransactionSynchronizationManager.bindResource(QUICKDAO_RESOURCE_KEY,quickDAOTransactionObject);
        }
        Transaction transaction = quickDAOTransactionObject.getTransaction();
        // Spring's default isolation is -1, so only an explicitly requested level is applied, to a
        // shared transaction as well.
        if(transactionDefinition.getIsolationLevel()>0){
            //事务隔离级别一致
            transaction.setTransactionIsolation(transactionDefinition.getIsolationLevel());
        }
    }

    @Override
    protected void doCommit(DefaultTransactionStatus defaultTransactionStatus) throws TransactionException {
        QuickDAOTransactionObject quickDAOTransactionObject = (QuickDAOTransactionObject)defaultTransactionStatus.getTransaction();
        Transaction transaction = quickDAOTransactionObject.getTransaction();
        transaction.commit();
    }

    @Override
    protected void doRollback(DefaultTransactionStatus defaultTransactionStatus) throws TransactionException {
        QuickDAOTransactionObject quickDAOTransactionObject = (QuickDAOTransactionObject)defaultTransactionStatus.getTransaction();
        Transaction transaction = quickDAOTransactionObject.getTransaction();
        transaction.rollback();
    }

    @Override
    protected void doCleanupAfterCompletion(Object o) {
        // Only the object that doBegin bound unbinds and closes the transaction; one that reused it
        // leaves it to the outer call.
        if(o==TransactionSynchronizationManager.getResource(QUICKDAO_RESOURCE_KEY)){
            // Unbinding before closing means a later doGetTransaction on this thread finds nothing
            // and starts a fresh transaction.
            TransactionSynchronizationManager.unbindResource(QUICKDAO_RESOURCE_KEY);
            ((QuickDAOTransactionObject)o).getTransaction().close();
        }
    }
}
