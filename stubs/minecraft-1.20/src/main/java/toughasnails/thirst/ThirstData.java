// Stand-in for Tough As Nails' ThirstData: a thirst bar (0-20), hydration up to the bar, and exhaustion.
package toughasnails.thirst;

import toughasnails.api.thirst.IThirst;

public class ThirstData implements IThirst {
    private int thirst = 20;
    private float hydration = 2;
    private float exhaustion;

    public int getThirst() {
        return thirst;
    }

    public void setThirst(int thirst) {
        this.thirst = thirst;
    }

    public boolean isThirsty() {
        return thirst < 20;
    }

    public float getExhaustion() {
        return exhaustion;
    }

    public void addExhaustion(float amount) {
        exhaustion = Math.max(0, Math.min(exhaustion + amount, 40));
    }

    public void addThirst(int amount) {
        thirst = Math.max(0, Math.min(thirst + amount, 20));
    }

    public void addHydration(float amount) {
        hydration = Math.max(0, Math.min(hydration + amount, thirst));
    }
}
