/*
 * A function of two arguments, as used by fold: (accumulated value, element) -> next value.
 */
package unnamed;

public interface BiOperation {
    Object invoke(Object first, Object second);
}
