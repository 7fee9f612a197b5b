// Stand-in for Shoot's OnShootListener (not served by any registry here): the callback Shoot.once
// runs the first time a tag is seen.
package io.github.prashantsolanki3.shoot.listener;

public interface OnShootListener {
    void onExecute(int requestId, String tag, int step);
}
