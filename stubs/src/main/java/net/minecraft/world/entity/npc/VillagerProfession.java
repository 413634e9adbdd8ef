// Part of the stand-in host: stands in for the game's villager professions (only the ones named here).
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    public static final VillagerProfession f_35586_ = new VillagerProfession("armorer");
    public static final VillagerProfession f_35588_ = new VillagerProfession("cartographer");
    public static final VillagerProfession f_35589_ = new VillagerProfession("cleric");
    public static final VillagerProfession f_35590_ = new VillagerProfession("farmer");

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    public String name() { return name; }

    @Override
    public String toString() { return name; }
}
