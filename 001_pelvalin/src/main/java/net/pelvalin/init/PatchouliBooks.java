/*
 * Adds two Patchouli guide books to a creative tab, but only when the patchouli mod is loaded. It
 * looks up patchouli's guide_book item by id in the item registry and returns early if the lookup
 * gives null or Items.f_41852_. Each book is its own stack of that item, with a tag whose
 * patchouli:book key names one block_effect book.
 */
package net.pelvalin.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;

public final class PatchouliBooks {
	private static final ResourceLocation GUIDE_BOOK_ITEM = new ResourceLocation("patchouli", "guide_book");
	private static final ResourceLocation GUIDE = new ResourceLocation("block_effect", "guide");
	private static final ResourceLocation DISCOVERIES = new ResourceLocation("block_effect", "discoveries");

	private PatchouliBooks() {
	}

	public static void addToCreativeTab(CreativeModeTab.Output output) {
		if (!ModList.get().isLoaded("patchouli")) {
			return;
		}

		Item guideBook = BuiltInRegistries.f_257033_.m_7745_(GUIDE_BOOK_ITEM);
		if (guideBook == null || guideBook == Items.f_41852_) {
			return;
		}

		output.m_246342_(makeBook(guideBook, GUIDE));
		output.m_246342_(makeBook(guideBook, DISCOVERIES));
	}

	/**
	 * The id is written in its string form, so GUIDE is stored as block_effect:guide.
	 */
	private static ItemStack makeBook(Item guideBook, ResourceLocation bookId) {
		ItemStack stack = new ItemStack(guideBook);
		CompoundTag tag = stack.m_41784_();
		tag.m_128359_("patchouli:book", bookId.toString());
		return stack;
	}
}
