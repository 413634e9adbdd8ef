// Part of the stand-in host: stands for the game's receiver of command feedback.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    /** Discards all feedback. */
    CommandSource NULL = new CommandSource() {
        @Override
        public void sendSystemMessage(Component message) {
        }

        @Override
        public boolean acceptsSuccess() {
            return false;
        }

        @Override
        public boolean acceptsFailure() {
            return false;
        }
    };
    CommandSource f_80164_ = NULL;

    void sendSystemMessage(Component message);

    boolean acceptsSuccess();

    boolean acceptsFailure();

    default boolean shouldInformAdmins() {
        return false;
    }
}
