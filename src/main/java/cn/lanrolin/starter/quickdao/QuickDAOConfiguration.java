/*
 * Spring configuration that builds the QuickDAO DAO bean from the application DataSource and the
 * bound QuickDAOProperties, then wraps that DAO in a QuickDAOTransactionManager registered as the
 * TransactionManager bean. The properties are read once, while the DAO is built, and the
 * transaction manager bean takes the finished DAO as its parameter.
 */
package cn.lanrolin.starter.quickdao;

import cn.lanrolin.quickdao.QuickDAO;
import cn.lanrolin.quickdao.dao.DAO;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.TransactionManager;

@Configuration
@EnableConfigurationProperties(QuickDAOProperties.class)
public class QuickDAOConfiguration {
    @Resource
    private QuickDAOProperties quickDAOProperties;

    @Bean
    @Autowired
    public DAO quickdao(DataSource dataSource){
        QuickDAO quickDAO = QuickDAO.newInstance()
                .dataSource(dataSource);
        // Each list property is optional: a null list is skipped and an empty one adds nothing, so
        // the builder only receives entries that were configured.
        if(null!=quickDAOProperties.getPackageNameList()){
            for(String packageName:quickDAOProperties.getPackageNameList()){
                quickDAO.packageName(packageName);
            }
        }
        if(null!=quickDAOProperties.getEntityList()){
            for(Class entity:quickDAOProperties.getEntityList()){
                quickDAO.entity(entity);
            }
        }
        if(null!=quickDAOProperties.getIgnorePackageName()){
            for(String packageName:quickDAOProperties.getIgnorePackageName()){
                quickDAO.ignorePackageName(packageName);
            }
        }
        if(null!=quickDAOProperties.getIgnoreClass()){
            for(Class ignoreClass:quickDAOProperties.getIgnoreClass()){
                quickDAO.ignoreClass(ignoreClass);
            }
        }
        // Engine and charset are passed on only when set, so otherwise the builder keeps its own
        // choice.
        if(null!=quickDAOProperties.getEngine()){
            quickDAO.engine(quickDAOProperties.getEngine());
        }
        if(null!=quickDAOProperties.getCharset()){
            quickDAO.charset(quickDAOProperties.getCharset());
        }
        // The three flags are always passed, so their property defaults (autoCreateTable and
        // autoCreateProperty true, foreignKey false) apply when unset.
        return quickDAO.autoCreateTable(quickDAOProperties.isAutoCreateTable())
                .autoCreateProperty(quickDAOProperties.isAutoCreateProperty())
                .foreignKey(quickDAOProperties.isForeignKey())
                .build();
    }

    @Bean
    @Autowired
    public TransactionManager transactionManager(DAO dao) {
        return new QuickDAOTransactionManager(dao);
    }
}
