package y4;

/** A supplier built for one value type (factory). */
public interface b_2 extends N4.a_2 {
}
