package props;

/**
 * A style property value; holders read only its hashCode().
 */
public class Property {
}
