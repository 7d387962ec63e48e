/*
 * Callback interface that receives one boolean whenever immersive mode is reported as updated.
 */
package app.ads2;

public interface ImmersiveModeListener {
    void onImmersiveModeUpdated(boolean immersiveEnabled);
}
