/*
 * Stand-in for the CMB (China Merchants Bank) pay SDK's request (not served; a pay service),
 * under the short names the code sets: a the request data, b the bank app jump URL, c the H5 pay
 * URL, d the method.
 */
package cmbapi;

public class i_2 {
    public String a;
    public String b;
    public String c;
    public String d;
}
