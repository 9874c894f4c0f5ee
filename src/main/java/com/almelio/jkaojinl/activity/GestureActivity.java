/*
 * Police gestures page: the SignActivity list with the type 2 entries of sign_data.json.
 */
package com.almelio.jkaojinl.activity;

public class GestureActivity extends SignActivity {

    @Override
    protected int getSignType() {
        return 2;
    }
}
