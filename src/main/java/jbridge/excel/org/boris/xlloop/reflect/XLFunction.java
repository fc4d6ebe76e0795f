package jbridge.excel.org.boris.xlloop.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Help shown in Excel for a registered method. Entries of argHelp read "name - text".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XLFunction {

  String category() default "";

  String help() default "";

  String[] argHelp() default {};
}
