/*
 * Loops in the background, reading the controller's scroll position and offset under a lock on its
 * holder and redrawing the layer for that pair. It then waits up to 16 ms on the wake lock object,
 * so a notify on that object starts the next frame early. The loop stops after setRunning(false),
 * and nothing is drawn when the controller has no holder.
 */
package com.brimelia.splash.canvas;

class SplashCanvasUpdateThread extends Thread {
    final SplashCanvasController controller;

    SplashCanvasUpdateThread(SplashCanvasController controller) {
        this.controller = controller;
    }

    private boolean running = true;

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        if (controller.holder != null) {

            while (running) {

                try {
                    int currentPosition;
                    float currentOffset;

                    synchronized (controller.holder) {
                        currentPosition = controller.getPosition();
                        currentOffset = controller.getPositionOffset();
                    }
                    controller.drawLayer(currentOffset, currentPosition);
                    synchronized (controller.wakeLock) {
                        controller.wakeLock.wait(16);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }

        super.run();
    }
}
