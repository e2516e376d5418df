package com.cysanix.valranex.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: opens the app under Robolectric as a phone would and runs the steps given on
 * the command line (see {@link StartScreen}). Usage, from the project's root:
 * {@code mvn -q test-compile exec:exec@start -Dstart.args="STEP ..."}.
 */
public class Start {
    public static void main(String[] args) {
        StringBuilder all = new StringBuilder();
        for (String a : args) {
            all.append(a).append('\n');
        }
        System.setProperty("start.args", all.toString());
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure f : result.getFailures()) {
            System.out.println("start failed: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
