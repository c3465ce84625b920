/*
 * Data-free EventBus signal that GridPopContentViewHolder posts after each check-box toggle.
 */
package com.welvario.com.ui.adapter.photo.model;

public class OnClickCheckEvent {
}
