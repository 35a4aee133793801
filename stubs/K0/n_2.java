// Stand-in for OkHttp's internal lenient header building (Headers.Builder.addLenient is internal to okhttp).
package K0;

import okhttp3.Headers;

public final class n_2 {
  private final Headers.Builder builder = new Headers.Builder();

  public n_2(int kind) {}

  /** Adds a header without checking the name, so an empty name is kept. */
  public void c(String name, String value) {
    builder.addLenient$okhttp(name, value);
  }

  public Headers d() {
    return builder.build();
  }
}
