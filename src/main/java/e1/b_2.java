/*
 * Declares a Parcelable contract exposing width and height, one boolean, several int and float
 * readings, and two void methods taking an int.
 */
package e1;

import android.os.Parcelable;

public interface b_2 extends Parcelable {

    void a(int value);

    float b();

    float c();

    int d();

    float f();

    int getHeight();

    int getWidth();

    int h();

    int i();

    int j();

    boolean k();

    int l();

    void m(int value);

    int n();

    int o();

    int p();

    int q();

}
