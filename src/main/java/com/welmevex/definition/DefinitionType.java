/*
 * Lists each definition kind with a numeric code, a directory under the internal assets root, and
 * the class its JSON decodes into, plus a factory for per-load parameters. DefinitionManager and
 * MandatoryDefinition build file paths as directory plus id plus ".json", and pass parameter(id)
 * with each load. JSONDefinitionLoader later reads the type back out of that parameter to choose
 * the Gson target class. Adding a kind takes a constant here and a matching loader registered in
 * DefinitionManager for the same class.
 */
package com.welmevex.definition;

import com.welmevex.definition.impl.animated_actor.GameInterfaceAnimatedActorDefinition;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.animation_atlas.AnimationAtlasDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.entity.animation.EntityAnimationDefinition;
import com.welmevex.definition.impl.entity.type.EntityTypeDefinition;
import com.welmevex.definition.impl.image.ImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.actor.GameInterfaceActorDefinition;
import com.welmevex.definition.impl.interfaces.widgets.bar.GameInterfacePercentageBarDefinition;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.definition.impl.interfaces.widgets.tooltip.GameInterfaceTooltipDefinition;
import com.welmevex.definition.impl.item.ItemDefinition;
import com.welmevex.definition.impl.projectile.ProjectileDefinition;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;
import com.welmevex.definition.parameter.AnimationAtlasDefinitionParameter;
import com.welmevex.definition.parameter.AnimationDefinitionParameter;
import com.welmevex.definition.parameter.EntityAnimationDefinitionParameter;
import com.welmevex.definition.parameter.EntityDefinitionParameter;
import com.welmevex.definition.parameter.EntityTypeDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceActorDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceAnimatedActorDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceButtonDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceImageDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceItemDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceLabelDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceOptionMenuDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfacePercentageBarDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceShopItemDefinitionParameter;
import com.welmevex.definition.parameter.GameInterfaceTooltipDefinitionParameter;
import com.welmevex.definition.parameter.ImageDefinitionParameter;
import com.welmevex.definition.parameter.ItemDefinitionParameter;
import com.welmevex.definition.parameter.ProjectileDefinitionParameter;
import com.welmevex.definition.parameter.TextureAtlasDefinitionParameter;

import java.util.HashMap;

/***
 * Represents the different types of {@link Definition}s
 * that exists.
 *
 *
 */
public enum DefinitionType {
	/**
	 * The numeric codes run 0 to 18 in declaration order, so today each equals the constant's
	 * ordinal, though nothing in the code ties the two together. For example, ANIMATION with id 3
	 * resolves to "definition/animation/3.json".
	 */
	ANIMATION(0, "definition/animation/", AnimationDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) { return new AnimationDefinitionParameter(id); }
	},
	/**
	 * Unlike most constants, this one passes two extra fixed arguments, -1 and null, and every
	 * call gets those same values.
	 */
	ANIMATION_ATLAS(1, "definition/animation_atlas/", AnimationAtlasDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) { return new AnimationAtlasDefinitionParameter(id, -1, null); }
	},
	/**
	 * ENTITY is the only type used in MandatoryDefinition, so its files are the ones preloaded
	 * ahead of gameplay.
	 */
	ENTITY(2, "definition/entity/", EntityDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) { return new EntityDefinitionParameter(id); }
	},
	ENTITY_ANIMATION(3, "definition/entity_animation/", EntityAnimationDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			// A fresh empty map on every call keeps separate loads from sharing or seeing each
			// other's map contents.
			return new EntityAnimationDefinitionParameter(id, new HashMap<>());
		}
	},
	/**
	 * From here to the end, each constant builds its parameter from the id alone.
	 */
	TEXTURE_ATLAS(4, "definition/texture_atlas/", TextureAtlasDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) { return new TextureAtlasDefinitionParameter(id); }
	},
	/**
	 * Interface widget types such as this one keep their files in their own directories, so one id
	 * can exist for several types at once without any collision.
	 */
	BUTTON(5, "definition/button/", GameInterfaceButtonDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) { return new GameInterfaceButtonDefinitionParameter(id); }
	},
	LABEL(6, "definition/label/", GameInterfaceLabelDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) { return new GameInterfaceLabelDefinitionParameter(id); }
	},
	PERCENTAGE_BAR(7, "definition/percentage_bar/", GameInterfacePercentageBarDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) { return new GameInterfacePercentageBarDefinitionParameter(id); }
	},
	TOOLTIP(8, "definition/tooltip/", GameInterfaceTooltipDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new GameInterfaceTooltipDefinitionParameter(id);
		}
	},
	PROJECTILE(9, "definition/projectile/", ProjectileDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new ProjectileDefinitionParameter(id);
		}
	},
	/**
	 * ITEM and INTERFACE_ITEM map to different classes and directories, so the same id names two
	 * separate files.
	 */
	ITEM(10, "definition/item/", ItemDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new ItemDefinitionParameter(id);
		}
	},
	INTERFACE_ITEM(11, "definition/interface_item/", GameInterfaceItemDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new GameInterfaceItemDefinitionParameter(id);
		}
	},
	/**
	 * Shop item widgets are kept apart from INTERFACE_ITEM, each with its own loader registered in
	 * DefinitionManager.
	 */
	INTERFACE_SHOP_ITEM(12, "definition/interface_shop_item/", GameInterfaceShopItemDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new GameInterfaceShopItemDefinitionParameter(id);
		}
	},
	OPTION_MENU(13, "definition/option_menu/", GameInterfaceOptionMenuDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new GameInterfaceOptionMenuDefinitionParameter(id);
		}
	},
	INTERFACE_IMAGE(14, "definition/interface_image/", GameInterfaceImageDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new GameInterfaceImageDefinitionParameter(id);
		}
	},
	/**
	 * IMAGE and INTERFACE_IMAGE likewise differ in both directory and class.
	 */
	IMAGE(15, "definition/image/", ImageDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new ImageDefinitionParameter(id);
		}
	},
	INTERFACE_ACTOR(16, "definition/interface_actor/", GameInterfaceActorDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new GameInterfaceActorDefinitionParameter(id);
		}
	},
	ENTITY_TYPE(17, "definition/entity_type/", EntityTypeDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new EntityTypeDefinitionParameter(id);
		}
	},
	/**
	 * The last constant, code 18; a new kind appended after it would take code 19 to keep the
	 * codes matching declaration order.
	 */
	INTERFACE_ANIMATED_ACTOR(18, "definition/interface_animated_actor/", GameInterfaceAnimatedActorDefinition.class) {
		@Override
		public DefinitionParameter<?> parameter(int id) {
			return new GameInterfaceAnimatedActorDefinitionParameter(id);
		}
	};

	/**
	 * Numeric code for the kind, set once in the constructor.
	 */
	private final int id;
	/**
	 * Must end with a slash, because callers concatenate the id directly after it with no
	 * separator.
	 */
	private final String internalPath;
	/**
	 * Serves both as the AssetManager key for lookups and as the class Gson decodes into, so it
	 * must match the class registered with setLoader in DefinitionManager.
	 */
	private final Class<? extends Definition> definitionClass;

	DefinitionType(int id, String internalPath, Class<? extends Definition> definitionClass) {
		this.id = id;
		this.internalPath = internalPath;
		this.definitionClass = definitionClass;
	}

	/***
	 * @return the relative internal directory's path.
	 */
	public String getInternalPath() {
		// Relative to the internal file root used by JSONDefinitionLoader's resolver.
		return internalPath;
	}

	/**
	 * Returns the same class object on every call, so lookups and loads under one type always use
	 * the same cache key.
	 */
	public Class<? extends Definition> getDefinitionClass() { return definitionClass; }

	/**
	 * Each constant returns a new parameter object per call; T is inferred at the call site and is
	 * not checked against definitionClass.
	 */
	public abstract <T extends Definition> DefinitionParameter<T> parameter(int id);
}
