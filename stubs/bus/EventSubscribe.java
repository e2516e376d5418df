/*
 * Stands in for the subscribe annotation of the event-bus library that the app's code names under
 * several obfuscated and aliased names: marks a method that takes one event and receives the events
 * posted on bus.EventBus.
 */
package bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventSubscribe {
}
