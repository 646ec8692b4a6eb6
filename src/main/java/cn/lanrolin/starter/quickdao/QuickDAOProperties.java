/*
 * Holds the settings bound from the quickdao prefix of the Spring Boot configuration, which
 * QuickDAOConfiguration reads once when it builds the DAO.
 */
package cn.lanrolin.starter.quickdao;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "quickdao")
public class QuickDAOProperties {
    /**
     * Package names handed one by one to the builder's packageName; null means none were
     * configured.
     */
    private List<String> packageNameList;
    /**
     * Entity classes given to the builder individually; left null when absent.
     */
    private List<Class> entityList;
    /**
     * Package names passed to ignorePackageName; null is skipped.
     */
    private List<String> ignorePackageName;
    /**
     * Classes passed to ignoreClass; null is skipped.
     */
    private List<Class> ignoreClass;
    /**
     * Boolean flags always reach the builder; these initial values apply when the configuration
     * omits them.
     */
    private boolean foreignKey = false;
    private boolean autoCreateTable = true;
    private boolean autoCreateProperty = true;
    /**
     * Engine and charset stay null unless configured, and null keeps them off the builder.
     */
    private String engine;
    private String charset;

    public List<String> getPackageNameList() {
        return packageNameList;
    }

    public void setPackageNameList(List<String> packageNameList) {
        this.packageNameList = packageNameList;
    }

    public List<Class> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<Class> entityList) {
        this.entityList = entityList;
    }

    public List<String> getIgnorePackageName() {
        return ignorePackageName;
    }

    public void setIgnorePackageName(List<String> ignorePackageName) {
        this.ignorePackageName = ignorePackageName;
    }

    public List<Class> getIgnoreClass() {
        return ignoreClass;
    }

    public void setIgnoreClass(List<Class> ignoreClass) {
        this.ignoreClass = ignoreClass;
    }

    public boolean isForeignKey() {
        return foreignKey;
    }

    public void setForeignKey(boolean foreignKey) {
        this.foreignKey = foreignKey;
    }

    public boolean isAutoCreateTable() {
        return autoCreateTable;
    }

    public void setAutoCreateTable(boolean autoCreateTable) {
        this.autoCreateTable = autoCreateTable;
    }

    public boolean isAutoCreateProperty() {
        return autoCreateProperty;
    }

    public void setAutoCreateProperty(boolean autoCreateProperty) {
        this.autoCreateProperty = autoCreateProperty;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
