/*
 * Gives code running inside a transaction begun by QuickDAOTransactionManager the Transaction
 * bound to the current thread; with none bound, getResource yields null and the call throws
 * NullPointerException.
 */
package cn.lanrolin.starter.quickdao;

import cn.lanrolin.quickdao.transaction.Transaction;

import org.springframework.transaction.support.TransactionSynchronizationManager;

public class QuickDAOTransactionHolder {

    /**
     * 获取当前事务
     * */
    public static Transaction getTransaction(){
        QuickDAOTransactionObject quickDAOTransactionObject = (QuickDAOTransactionObject)TransactionSynchronizationManager.getResource(QuickDAOTransactionManager.QUICKDAO_RESOURCE_KEY);
        return quickDAOTransactionObject.getTransaction();
    }
}
