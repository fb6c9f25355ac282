/*
 * A single hook for showing a policy; implementations decide how.
 */
package in.veltafen;

public interface PolicyCaller {

    void showPolicy();
}
