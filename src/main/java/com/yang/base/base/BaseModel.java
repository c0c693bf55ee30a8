/*
 * Marker interface with no methods; implementing it imposes no contract.
 */
package com.yang.base.base;

public interface BaseModel {
}
