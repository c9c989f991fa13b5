/*
 * A BaseEntity subtype that adds no fields or methods of its own.
 */
package app.config;

import entity.BaseEntity;

public final class ResultItem extends BaseEntity {
}
