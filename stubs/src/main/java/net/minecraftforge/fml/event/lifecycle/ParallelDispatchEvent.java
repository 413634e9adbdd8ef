// Part of the stand-in host: Forge's base of the setup events; work enqueued by listeners runs after the event, in order.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queue = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        queue.add(() -> {
            try {
                work.run();
                future.complete(null);
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }

    /** Runs the work listeners enqueued (the loader calls this once the event has been posted). */
    public void runEnqueuedWork() {
        List<Runnable> work = new ArrayList<>(queue);
        queue.clear();
        for (Runnable r : work)
            r.run();
    }
}
