// Stand-in for AndroidSVG's internal root <svg> element.
package K0;

/** Root element: [d] the inherited flag, [n] preserveAspectRatio, [o] viewBox, [r]/[s] width/height. */
public class Y extends SvgGroup {
  public Boolean d;
  public Object n;
  public v_2 o;
  public H r;
  public H s;
}
