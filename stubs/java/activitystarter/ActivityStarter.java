/*
 * Stand-in for ActivityStarter (com.github.marcinmoskala.activitystarter:activitystarter), which no
 * registry here serves: fills an activity's @Arg fields from its intent through the starter class
 * kept beside it, <ActivityClass>Starter, and that class's static fill(activity).
 */
package activitystarter;

import android.app.Activity;

public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void fill(Activity activity) {
        Class<?> target = activity.getClass();
        try {
            Class<?> starter = Class.forName(target.getName() + "Starter");
            starter.getMethod("fill", target).invoke(null, activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot fill " + target.getName() + " through its starter", e);
        }
    }
}
