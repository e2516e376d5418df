/*
 * Stand-in for the CMB pay SDK's event handler (not served): E(response) gets a pay result.
 */
package cmbapi;

public interface f_2 {
    void E(j_2 response);
}
