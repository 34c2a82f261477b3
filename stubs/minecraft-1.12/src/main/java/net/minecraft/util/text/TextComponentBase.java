// Stand-in for Minecraft's TextComponentBase: chat text with siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    /** siblings */
    protected List<ITextComponent> field_150264_a = new ArrayList<>();

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        field_150264_a.add(component);
        return this;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return field_150264_a;
    }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder(func_150261_e());
        for (ITextComponent s : field_150264_a)
            sb.append(s.func_150260_c());
        return sb.toString();
    }

    @Override
    public Iterator<ITextComponent> iterator() {
        // This gives this part and its direct siblings only; Minecraft also walks nested siblings
        // and yields styled copies.
        List<ITextComponent> all = new ArrayList<>();
        all.add(this);
        all.addAll(field_150264_a);
        return all.iterator();
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
