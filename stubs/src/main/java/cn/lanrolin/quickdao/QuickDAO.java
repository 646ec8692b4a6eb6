// Stand-in for the QuickDAO library's builder, written from the starter's calls alone. Entity
// scanning and table creation are not rebuilt: those settings are taken and not acted on.
package cn.lanrolin.quickdao;

import cn.lanrolin.quickdao.dao.DAO;

import javax.sql.DataSource;

public class QuickDAO {
    private DataSource dataSource;

    public static QuickDAO newInstance() {
        return new QuickDAO();
    }

    public QuickDAO dataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public QuickDAO packageName(String packageName) {
        return this;
    }

    public QuickDAO entity(Class entity) {
        return this;
    }

    public QuickDAO ignorePackageName(String ignorePackageName) {
        return this;
    }

    public QuickDAO ignoreClass(Class ignoreClass) {
        return this;
    }

    public QuickDAO engine(String engine) {
        return this;
    }

    public QuickDAO charset(String charset) {
        return this;
    }

    public QuickDAO autoCreateTable(boolean autoCreateTable) {
        return this;
    }

    public QuickDAO autoCreateProperty(boolean autoCreateProperty) {
        return this;
    }

    public QuickDAO foreignKey(boolean foreignKey) {
        return this;
    }

    public DAO build() {
        return new DAO(dataSource);
    }
}
