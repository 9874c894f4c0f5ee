// Stand-in for AnyThink's ad error: always describes "no ad".
package com.anythink.core.api;

public class AdError {
    public static final String MSG = "no ad (stand-in)";
    public String getCode() { return "4001"; }
    public String getDesc() { return MSG; }
    public String getFullErrorInfo() { return MSG; }
    @Override public String toString() { return MSG; }
}
