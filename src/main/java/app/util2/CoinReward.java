/*
 * Holds a reward type and amount for Identifiable, reporting the amount as its code; the
 * no-argument constructor keeps "coin" and 1.
 */
package app.util2;

import ads.core.Identifiable;

public class CoinReward implements Identifiable {
    private String type = "coin";
    private int amount = 1;
    public CoinReward(String type,int amount){
        this.type = type;
        this.amount = amount;
    }

    public  CoinReward(){

    }
    @Override
    public int getCode() {
        return amount;
    }

    @Override
    public String getType() {
        return type;
    }
}
