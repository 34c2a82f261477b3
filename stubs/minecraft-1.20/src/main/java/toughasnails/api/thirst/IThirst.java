// Stand-in for Tough As Nails' IThirst: a player's thirst bar (0-20), hydration and exhaustion.
package toughasnails.api.thirst;

public interface IThirst {
    int getThirst();

    void setThirst(int thirst);

    boolean isThirsty();

    float getExhaustion();

    void addExhaustion(float exhaustion);

    void addThirst(int thirst);

    void addHydration(float hydration);
}
