package unnamed;

import g.a.b.b.g_2;
import g.a.b.b.h_2;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

/**
 * A no-argument Kotlin function, hence arity 0 in super(0). source must be a g_2, matcher an h_2,
 * and every registry element a b_2, or a cast throws.
 */
public final class AdFilterTask extends Lambda implements Function0 {
    public final int kind;
    public final Object matcher;
    public final Object source;

    public AdFilterTask(int kind, Object matcher, Object source) {
        super(0);
        this.kind = kind;
        this.matcher = matcher;
        this.source = source;
    }

    /**
     * Each call builds a new list of matching elements in registry order, possibly empty. The
     * registry itself is not changed.
     */
    @Override
    public final Object invoke() {
        g.a.b.a.a_2 registry;
        switch (kind) {
            case 0: {
                // match by name and class
                registry = ((g_2)this.source).b_4;
                String name = ((h_2)this.matcher).a();
                KClass clazz = ((h_2)this.matcher).b_4;
                // A null name or class ends in an exception instead of matching nothing.
                if (name == null) {
                    Intrinsics.a("name");
                    throw null;
                }
                if (clazz == null) {
                    Intrinsics.a("clazz");
                    throw null;
                }
                Iterable elements = registry.a;
                Collection collection = new ArrayList<>();
                for (Object element : elements) {
                    g.a.c.b.b_2 it = (g.a.c.b.b_2)element;
                    // Both conditions must hold: the name equals the element's c_4 under null-safe
                    // equality, and the element's b() contains clazz.
                    if ((Intrinsics.areEqual((Object)name, (Object)it.c_4) && it.b().contains(clazz) ? 1 : 0) != 0) {
                        collection.add(element);
                    }
                }
                return collection;
            }
            // The matcher's name is ignored here, so this returns every element that kind 0 would
            // return, plus any whose name differs.
            case 1: {
                // match by class only
                registry = ((g_2)this.source).b_4;
                KClass clazz = ((h_2)this.matcher).b_4;
                if (clazz == null) {
                    Intrinsics.a("clazz");
                    throw null;
                }
                Iterable elements = registry.a;
                Collection collection2 = new ArrayList<>();
                for (Object element : elements) {
                    g.a.c.b.b_2 it2 = (g.a.c.b.b_2)element;
                    if (it2.b().contains(clazz)) {
                        collection2.add(element);
                    }
                }
                return collection2;
            }
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
