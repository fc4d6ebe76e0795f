package jkr.annotations.aspects.browse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field shown as column colName of the tables in tableNameList.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TableEntry {

	String colName();

	String[] tableNameList();
}
