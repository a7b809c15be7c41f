// Stand-in for the Android support library's ContextCompat under its short name.
package android.support.v4.content;

public class a_2 extends ContextCompat {
}
