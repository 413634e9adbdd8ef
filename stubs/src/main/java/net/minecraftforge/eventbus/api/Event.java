// Part of the stand-in host: Forge's event base class, built on the NeoForge bus Event so one bus carries both.
package net.minecraftforge.eventbus.api;

public abstract class Event extends net.neoforged.bus.api.Event {
    private boolean canceled;

    protected Event() {
    }

    public boolean isCancelable() {
        return this instanceof net.neoforged.bus.api.ICancellableEvent;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable())
            throw new UnsupportedOperationException("Event " + getClass().getName() + " cannot be canceled");
        canceled = cancel;
    }
}
