/*
 * Stand-in for Flutter's platform-views class io.flutter.plugin.platform.c (an obfuscated name),
 * which no registry here serves: with no engine here, h only records the flag it was given.
 */
package io.flutter.plugin.platform;

public class c {
    public Boolean flag;

    public void h(boolean flag) {
        this.flag = flag;
    }
}
