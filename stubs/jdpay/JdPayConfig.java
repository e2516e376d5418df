/*
 * Stand-in for the JD pay SDK's switch (not served): whether
 * JD pay is offered.
 */
package jdpay;

public class JdPayConfig {
    public static boolean enabled;
}
