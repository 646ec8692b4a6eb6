/*
 * A Spring Boot command-line app. On startup it creates a name table and passes each argument's
 * comma-separated names to NameService in one transactional call. It reports each argument whose
 * call throws, then prints the stored names in sorted order.
 */
package cn.lanrolin.starter.quickdao.example;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Each argument is a comma-separated list of names, inserted in one transaction.
 */
@SpringBootApplication
public class ExampleApplication implements CommandLineRunner {
    @Autowired
    private NameService nameService;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Override
    public void run(String... args) {
        // No "if not exists" here, so this throws when the table is already there.
        jdbcTemplate.execute("create table name(name varchar(50) primary key)");
        for (String arg : args) {
            try {
                nameService.insert(arg.split(","));
            } catch (RuntimeException e) {
                // For args "a,b" then "b,c", the second call fails on the duplicate key b, so c is
                // never tried and only a and b remain.
                System.out.println("rolled back " + arg + ": " + e.getMessage());
            }
        }
        System.out.println("names: " + jdbcTemplate.queryForList("select name from name order by name", String.class));
    }
}
