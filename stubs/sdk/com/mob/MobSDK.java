// Stand-in for the MobSDK core (com.mob.MobSDK) that ShareSDK and SMSSDK sit on. Contacts no
// server.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) { }

    public static void submitPolicyGrantResult(boolean granted) { }
}
