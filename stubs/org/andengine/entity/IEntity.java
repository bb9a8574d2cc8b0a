// Stand-in for AndEngine's IEntity: the type that modifiers hand back; Entity holds the members.
package org.andengine.entity;

public interface IEntity {
}
