/*
 * Reports three test-status values as ints, each with a bare getter and setter and no check on the
 * value; a field that was never set reads as 0.
 */
package com.talletia.bestwill.bean;

public class HasTestResult {

    private int hasHollandTest;
    private int hasMbtiTest;
    private int hasMultiIntelTest;

    public int getHasHollandTest() {
        return hasHollandTest;
    }

    public int getHasMbtiTest() {
        return hasMbtiTest;
    }

    public int getHasMultiIntelTest() {
        return hasMultiIntelTest;
    }

    public void setHasHollandTest(int hasHollandTest) {
        this.hasHollandTest = hasHollandTest;
    }

    public void setHasMbtiTest(int hasMbtiTest) {
        this.hasMbtiTest = hasMbtiTest;
    }

    public void setHasMultiIntelTest(int hasMultiIntelTest) {
        this.hasMultiIntelTest = hasMultiIntelTest;
    }
}
