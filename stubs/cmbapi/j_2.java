/*
 * Stand-in for the CMB pay SDK's response (not served): a the result code, b its message.
 */
package cmbapi;

public class j_2 {
    public int a;
    public String b;
}
