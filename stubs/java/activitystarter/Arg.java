/*
 * Stand-in for the @Arg annotation of ActivityStarter (com.github.marcinmoskala.activitystarter), which
 * no registry here serves: marks a field that the class's <Class>Starter fills from the intent extras
 * or fragment arguments.
 */
package activitystarter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Arg {
}
