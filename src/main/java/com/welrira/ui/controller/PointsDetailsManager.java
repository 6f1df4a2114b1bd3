/*
 * Builds the ordered list of detail rows shown for a parking spot and, as a side effect, records
 * the contact and description values it uses into a PointsInfo builder. createDetailItems takes
 * one of two paths. When the spot has parking attributes and its listing data is PoiDetailsData,
 * it binds the header holders and emits rows for hours and payment, pricing, restrictions,
 * additional info, operator, contact and comments. Otherwise it emits contact, actions and
 * description rows. createContactItem writes into infoBuilder, so it relies on createDetailItems
 * having created a builder first. PointsInfo is the parcelable snapshot produced by
 * PointsInfoBuilder.build().
 */
package com.welrira.ui.controller;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.Pair;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.util.FormatUtils;
import parking.baseinfo.BaseInfoHeader;
import app.listing.BaseActivity;
import app.map.draw.cache.IconType;
import app.search.list.TypedPairList;
import app.search.list.ListingData;
import app.search.list.PoiDetailsData;
import app.search.list.DetailsRow;
import app.search.list.DetailsRow.DetailsRowType;
import app.search.list.PairTextList;
import app.search.list.LinkedTextList;
import app.model2.Place;
import app.model2.ParkingSpot;
import app.model2.ParkingAttributes;
import app.model2.PostalAddress;
import app.geo2.NamedPlace;
import app.geo2.Coordinate;
import app.geo2.LocationPoint;
import app.core.service.AbstractCoreService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentManager;
import com.welrira.ui.graphics.DrawableKey;

public class PointsDetailsManager {
   public final BaseActivity context;
   /**
    * The parking path dereferences this without a null check, so it must be assigned before
    * createDetailItems is called for a spot that has parking attributes.
    */
   public BaseInfoHeader detailsHelper;
   /**
    * Replaced on every call to createDetailItems with a non-null spot, then filled as rows are
    * built, so it only reflects the most recent spot.
    */
   public PointsDetailsManager.PointsInfo.PointsInfoBuilder infoBuilder;

   public PointsDetailsManager(BaseActivity context) {
      this.context = context;
   }

   /**
    * Returns null only for a null spot; otherwise it returns a list, possibly empty, whose order
    * is the display order. callOnMapEnabled decides whether the phone entry is added as a link
    * item or as a plain pair.
    */
   public List<DetailsRow> createDetailItems(ParkingSpot spot, boolean callOnMapEnabled, FragmentManager supportHost, AbstractCoreService coreService) {
      if (spot == null) {
         return null;
      } else {
         ListingData searchData = ListingData.of(spot);
         ParkingAttributes attributes = spot.parkingAttributes;
         // A fresh builder per call keeps phone, website, email and description from a previous
         // spot out of this one.
         this.infoBuilder = new PointsDetailsManager.PointsInfo.PointsInfoBuilder(spot);
         List listItems;
         if (attributes != null && searchData instanceof PoiDetailsData) {
            BaseInfoHeader header = this.detailsHelper;
            // Both header holders are bound before any rows are built, whichever rows later turn
            // out empty.
            header.collapsedHolder.bindParking(attributes, supportHost);
            header.expandedHolder.bindParking(attributes, supportHost);
            PoiDetailsData details = (PoiDetailsData)searchData;
            listItems = new ArrayList();
            ParkingAttributes dets = details.poiDetails;
            this.infoBuilder.parkingAttributes = dets;
            // Hours and payment entries are added independently into one row, and that row is kept
            // only if at least one entry was added.
            if (FormatUtils.isNotBlank((CharSequence)details.getTitle()) || dets.paymentTypeId != null) {
               boolean hasHoursAndPaymentAdded = false;
               TypedPairList dsHoursAndPayment = new LinkedTextList(DetailsRowType.HOURS_AND_PAYMENT);
               Spanned hoursText = details.getTitleText();
               if (FormatUtils.isNotBlank(hoursText)) {
                  dsHoursAndPayment.addPair(this.getDrawable3(R.drawable.place_details_hours), hoursText);
                  hasHoursAndPaymentAdded = true;
               }

               Boolean payable = dets.payable;
               boolean isPayable = false;
               // A null payable is treated as not payable, and the payment type is ignored unless
               // payable is true. For example, payable=false with paymentTypeId=2 gives no payment
               // entry.
               if (payable != null && payable) {
                  isPayable = true;
               }

               Integer paymentTypeId = null;
               if (isPayable) {
                  paymentTypeId = dets.paymentTypeId;
               }

               String paymentTypeString = null;
               if (paymentTypeId != null) {
                  // Ids 1 to 4 map to payment labels, and any other id gets the R.string.empty
                  // resource.
                  switch(paymentTypeId) {
                  case 1:
                     paymentTypeString = this.getString(R.string.parking_payment_cash);
                     break;
                  case 2:
                     paymentTypeString = this.getString(R.string.parking_payment_card);
                     break;
                  case 3:
                     paymentTypeString = this.getString(R.string.parking_payment_cash_and_card);
                     break;
                  case 4:
                     paymentTypeString = this.getString(R.string.parking_payment_subscription_card);
                     break;
                  default:
                     paymentTypeString = this.getString(R.string.empty);
                  }
               }

               // The icon switch uses the same id as the label switch, and ids outside 1 to 4 fall
               // back to the info icon.
               if (FormatUtils.isNotBlank((CharSequence)paymentTypeString)) {
                  int iconId = R.drawable.info_icon;
                  switch(paymentTypeId) {
                  case 1:
                     iconId = R.drawable.park_cash;
                     break;
                  case 2:
                     iconId = R.drawable.park_creditcard;
                     break;
                  case 3:
                     iconId = R.drawable.park_cash_card;
                     break;
                  case 4:
                     iconId = R.drawable.park_subscription_card;
                     break;
                  default:
                     iconId = R.drawable.info_icon;
                  }

                  Drawable paymentIcon = this.getDrawable3(iconId);
                  dsHoursAndPayment.addPair(paymentIcon, new SpannableString(paymentTypeString));
                  hasHoursAndPaymentAdded = true;
               }

               if (hasHoursAndPaymentAdded) {
                  listItems.add(dsHoursAndPayment);
               }
            }

            // The price details are HTML and are converted with fromHtml before being wrapped as a
            // single PRICING row.
            if (FormatUtils.isNotBlank((CharSequence)dets.priceDetails)) {
               listItems.add(LinkedTextList.create(new SpannedString(FormatUtils.fromHtml(dets.priceDetails)), DetailsRowType.PRICING));
            }

            Boolean lpgRestrictionsBit = dets.lpgRestrictions;
            Boolean motocycleRestrictionsBit = dets.motocycleRestrictions;
            // The block is entered if any of the five fields is non-null, but numeric limits are
            // only added when positive. With maxWidth=0.0 and the rest null, the block runs, adds
            // nothing, and the count check below drops the row.
            if (lpgRestrictionsBit != null || motocycleRestrictionsBit != null || dets.maxWidth != null || dets.maxHeight != null || dets.maxWeight != null) {
               Double maxWidth = dets.maxWidth;
               Double maxHeight = dets.maxHeight;
               Double maxWeight = dets.maxWeight;
               TypedPairList dsRestrictions = new PairTextList(DetailsRowType.RESTRICTIONS);
               String term;
               // Pairs are added in the order weight, height, width, then LPG and motorcycle.
               if (maxWeight != null && maxWeight > 0.0D) {
                  term = this.getString(R.string.parking_max_weight);
                  // Each limit goes through formatLimit with its unit, so a weight of 3.5 becomes
                  // the parking_under text filled with "3.5" and the tons unit.
                  String formattedLimit = this.formatLimit(maxWeight, R.string.tons);
                  dsRestrictions.addPair(term, formattedLimit);
               }

               if (maxHeight != null && maxHeight > 0.0D) {
                  term = this.getString(R.string.parking_max_height);
                  String formattedLimit = this.formatLimit(maxHeight, R.string.metres_short);
                  dsRestrictions.addPair(term, formattedLimit);
               }

               if (maxWidth != null && maxWidth > 0.0D) {
                  term = this.getString(R.string.parking_max_width);
                  String formattedLimit = this.formatLimit(maxWidth, R.string.metres_short);
                  dsRestrictions.addPair(term, formattedLimit);
               }

               if (lpgRestrictionsBit != null) {
                  term = this.getString(R.string.parking_lpg);
                  // A true flag selects the negative term and false the positive one. A null flag
                  // adds no pair at all.
                  int termIdRes = lpgRestrictionsBit ? R.string.parking_restriction_term_negative : R.string.parking_restriction_term_positive;
                  String termString = this.getString(termIdRes);
                  dsRestrictions.addPair(term, termString);
               }

               if (motocycleRestrictionsBit != null) {
                  term = this.getString(R.string.parking_motorcycle);
                  // Motorcycle uses the _alt variants of the terms, while the true-to-negative
                  // mapping stays the same as for LPG.
                  int termIdRes = motocycleRestrictionsBit ? R.string.parking_restriction_term_negative_alt : R.string.parking_restriction_term_positive_alt;
                  String termString = this.getString(termIdRes);
                  dsRestrictions.addPair(term, termString);
               }

               TypedPairList restrictions;
               if (dsRestrictions.count() > 0) {
                  restrictions = dsRestrictions;
               } else {
                  restrictions = null;
               }

               if (restrictions != null) {
                  listItems.add(restrictions);
               }
            }

            // This row collects the security level entry and the parking type entry, and is only
            // added if at least one was present.
            LinkedTextList dsAdditionalInfo = new LinkedTextList(DetailsRowType.ADDITIONAL_INFO);
            boolean anyAdditionalInfoAdded = false;
            Integer securityLevelInt = dets.securityLevelId;
            if (securityLevelInt != null) {
               String transAlsoInfo = null;
               switch(securityLevelInt) {
               case 1:
                  transAlsoInfo = this.getString(R.string.parking_security_level_guarded);
                  break;
               case 2:
                  transAlsoInfo = this.getString(R.string.parking_security_level_not_guarded);
                  break;
               case 3:
                  transAlsoInfo = this.getString(R.string.parking_security_level_supervised);
                  break;
               default:
                  transAlsoInfo = this.getString(R.string.empty);
               }

               if (FormatUtils.isNotBlank((CharSequence)transAlsoInfo)) {
                  int iconRes = R.drawable.info_icon;
                  // The icon comes from the same id as the label; an id without a case keeps the
                  // info icon.
                  switch(securityLevelInt) {
                  case 1:
                     iconRes = R.drawable.park_secure;
                     break;
                  case 2:
                     iconRes = R.drawable.park_unsecure;
                     break;
                  case 3:
                     iconRes = R.drawable.park_guarded;
                  }

                  Drawable icon = this.getDrawable3(iconRes);
                  dsAdditionalInfo.addPair(icon, new SpannedString(transAlsoInfo));
                  anyAdditionalInfoAdded = true;
               }
            }

            String parkingTypeName = dets.parkingTypeName;
            if (FormatUtils.isNotBlank((CharSequence)parkingTypeName)) {
               Integer typeIconId = dets.parkingTypeId;
               Drawable typeIcon;
               if (typeIconId != null) {
                  // The type icon is created through the core service's drawable factory from a
                  // layered key of the parking type id. A null id gives a null icon, but the name
                  // entry is still added.
                  typeIcon = coreService.getDrawableFactory().createDrawable(DrawableKey.ofLayered(typeIconId.intValue(), IconType.PARKING_TYPE));
               } else {
                  typeIcon = null;
               }

               dsAdditionalInfo.addPair(typeIcon, new SpannedString(parkingTypeName));
               anyAdditionalInfoAdded = true;
            }

            if (anyAdditionalInfoAdded) {
               listItems.add(dsAdditionalInfo);
            }

            if (FormatUtils.isNotBlank((CharSequence)dets.operator)) {
               listItems.add(LinkedTextList.create(new SpannedString(dets.operator), DetailsRowType.OPERATOR));
            }

            if (details.hasContent()) {
               // Null is passed as the hours text, so this contact row and the builder get no
               // hours here. On this path, hours appear in the hours and payment row instead.
               DetailsRow dsContact = this.createContactItem((Spanned)null, details.firstSection, details.secondSection, details.extraSection, callOnMapEnabled);
               if (dsContact != null) {
                  listItems.add(dsContact);
               }
            }

            if (FormatUtils.isNotBlank((CharSequence)dets.comments)) {
               listItems.add(LinkedTextList.create(new SpannedString(dets.comments), DetailsRowType.COMMENTS));
               // Comments double as the builder's description on the parking path.
               this.infoBuilder.description = dets.comments;
            }

            return listItems;
         } else {
            listItems = new ArrayList();
            if (searchData.hasContent()) {
               // On this path the title text is passed as the hours text, so it becomes the first
               // contact entry and the builder's hours value.
               DetailsRow dsContact = this.createContactItem(searchData.getTitleText(), searchData.firstSection, searchData.secondSection, searchData.extraSection, callOnMapEnabled);
               if (dsContact != null) {
                  listItems.add(dsContact);
               }
            }

            if (FormatUtils.isNotBlank(searchData.footer)) {
               SpannableStringBuilder text = searchData.footer;
               // The footer becomes a single-entry ACTIONS row; its pair is appended straight to
               // the row's pairs list.
               int iconId = R.drawable.place_details_book;
               Drawable actionsIcon = this.getDrawable3(iconId);
               DetailsRowType type = DetailsRowType.ACTIONS;
               LinkedTextList poiActionsDetailsRow = new LinkedTextList(type);
               Pair<Drawable, Spanned> detailsRow = new Pair(actionsIcon, text);
               poiActionsDetailsRow.pairs.add(detailsRow);
               listItems.add(poiActionsDetailsRow);
            }

            SpannableStringBuilder description = new SpannableStringBuilder();
            if (searchData.hasSubtitle()) {
               // The subtitle is prefixed with a newline and also stored as the builder
               // description.
               description.append('\n').append(searchData.subtitle);
               this.infoBuilder.description = searchData.subtitle;
            }

            if (description.length() > 0) {
               // Newlines are replaced by <br> before fromHtml so the line breaks survive HTML
               // parsing. For example, "\nA\nB" becomes "<br>A<br>B".
               Spanned tags = FormatUtils.fromHtml(description.toString().replaceAll("\n", "<br>"));
               // Fixed at 1, so the description is added as a link item of type 1 through addItem.
               Integer linkType = 1;
               DetailsRowType descType = DetailsRowType.DESCRIPTION;
               LinkedTextList dsDescription = new LinkedTextList(descType);
               if (linkType != null) {
                  dsDescription.addItem(null, tags, linkType.intValue());
               } else {
                  dsDescription.addPair(null, tags);
               }

               listItems.add(dsDescription);
            }

            return listItems;
         }
      }
   }

   public final String getString(int id) {
      return this.context.getString(id);
   }

   /**
    * Formats the number with a default-locale DecimalFormat, so 2.0 prints as "2" and 3.5 as
    * "3.5". The number and the unit string then fill the parking_under format.
    */
   public final String formatLimit(Double limit, int measureUnitId) {
      DecimalFormat df = new DecimalFormat();
      df.setDecimalSeparatorAlwaysShown(false);
      return String.format(this.getString(R.string.parking_under), df.format(limit), this.context.getString(measureUnitId));
   }

   /**
    * Adds up to four entries in the order varchar (hours icon), name (phone), value (www) and
    * condition (email). Each non-blank entry is also copied into infoBuilder, so infoBuilder must
    * already exist. Website and email are always link items of types 1 and 2.
    */
   public final DetailsRow createContactItem(Spanned varchar, SpannableStringBuilder name, SpannableStringBuilder value, SpannableStringBuilder condition, boolean phoneButtonEnabled) {
      LinkedTextList dsContact = new LinkedTextList(DetailsRowType.CONTACT);
      if (varchar != null && FormatUtils.isNotBlank(varchar)) {
         dsContact.addPair(this.getDrawable3(R.drawable.place_details_hours), varchar);
         this.infoBuilder.hours = varchar.toString();
      }

      if (FormatUtils.isNotBlank(name)) {
         Drawable icon = this.getDrawable3(R.drawable.place_details_phone);
         // When enabled, the phone entry becomes a link item of type 4; otherwise it is a
         // non-interactive pair.
         if (phoneButtonEnabled) {
            dsContact.addItem(icon, name, 4);
         } else {
            dsContact.addPair(icon, name);
         }

         this.infoBuilder.phone = name.toString();
      }

      if (FormatUtils.isNotBlank(value)) {
         Drawable icon = this.getDrawable3(R.drawable.place_details_www);
         dsContact.addItem(icon, value, 1);
         this.infoBuilder.website = value.toString();
      }

      if (FormatUtils.isNotBlank(condition)) {
         Drawable icon = this.getDrawable3(R.drawable.place_details_email);
         dsContact.addItem(icon, condition, 2);
         this.infoBuilder.email = condition.toString();
      }

      DetailsRow dsContactReturn;
      // Returning null rather than an empty row lets both callers skip adding the contact row.
      if (dsContact.count() > 0) {
         dsContactReturn = dsContact;
      } else {
         dsContactReturn = null;
      }

      return dsContactReturn;
   }

   public final Drawable getDrawable3(int id) {
      // Loads through Resources.getDrawable(int), without a theme argument.
      return this.context.getResources().getDrawable(id);
   }

   /**
    * An immutable parcelable snapshot of the collected contact values, the parking attributes, the
    * postal address and the place. It is only created through the builder or from a Parcel.
    */
   public static class PointsInfo implements Parcelable {
      public static final Creator<PointsDetailsManager.PointsInfo> CREATOR = new Creator<PointsDetailsManager.PointsInfo>() {
         @Override
         public PointsDetailsManager.PointsInfo createFromParcel(Parcel in) {
            return new PointsDetailsManager.PointsInfo(in);
         }

         @Override
         public PointsDetailsManager.PointsInfo[] newArray(int size) {
            return new PointsDetailsManager.PointsInfo[size];
         }
      };
      public final String phone;
      public final String website;
      public final String hours;
      public final String email;
      public final String description;
      public final ParkingAttributes parkingAttributes;
      public final PostalAddress details;
      public final Place extras;

      public PointsInfo(String phone, String website, String hours, String email, String description, ParkingAttributes parkingAttributes, PostalAddress details, Place extras) {
         this.phone = phone;
         this.website = website;
         this.hours = hours;
         this.email = email;
         this.description = description;
         this.parkingAttributes = parkingAttributes;
         this.details = details;
         this.extras = extras;
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         dest.writeString(this.phone);
         dest.writeString(this.website);
         dest.writeString(this.hours);
         dest.writeString(this.email);
         dest.writeString(this.description);
         dest.writeParcelable(DataChunkParcelable.wrap(this.parkingAttributes), 0);
         dest.writeParcelable(DataChunkParcelable.wrap(this.details), 0);
         dest.writeParcelable(DataChunkParcelable.wrap(this.extras), 0);
      }

      public PointsInfo(Parcel in) {
         this.phone = in.readString();
         this.website = in.readString();
         this.hours = in.readString();
         this.email = in.readString();
         this.description = in.readString();
         // Each wrapped chunk may come back null, in which case the matching field is null.
         // Otherwise the model object is rebuilt from the chunk.
         DataChunkParcelable parking = DataChunkParcelable.fromParcel(in);
         this.parkingAttributes = parking != null ? new ParkingAttributes(parking.chunk) : null;
         DataChunkParcelable addr = DataChunkParcelable.fromParcel(in);
         this.details = addr != null ? new PostalAddress(addr.chunk) : null;
         DataChunkParcelable extras = DataChunkParcelable.fromParcel(in);
         this.extras = extras != null ? new Place(extras.getChunk()) : null;
      }

      public PostalAddress getDetails() {
         return this.details;
      }

      @Override
      public String toString() {
         // Leaves out details and extras from the text.
         return String.format("PointsInfo={phone=%s, website=%s, hours=%s, email=%s, description=%s, parkingAttributes=%s}", this.phone, this.website, this.hours, this.email, this.description, this.parkingAttributes);
      }

      public static class PointsInfoBuilder {
         public final Place extras;
         public String phone;
         public String website;
         public String hours;
         public String email;
         public String description;
         public PostalAddress details;
         public ParkingAttributes parkingAttributes;

         /**
          * extras comes from spot.descriptor and is dereferenced right away, so the descriptor
          * must be non-null. details is only set when the location's place is a NamedPlace, and
          * stays null otherwise.
          */
         public PointsInfoBuilder(ParkingSpot spot) {
            this.extras = spot.descriptor;
            LocationPoint lp = this.extras.location;
            if (lp != null) {
               Coordinate place = lp.getPlace();
               if (place instanceof NamedPlace) {
                  NamedPlace namedPlace = (NamedPlace)place;
                  this.details = namedPlace.structure;
               }
            }

         }

         /**
          * Captures the field values as they are at the time of the call; later changes to the
          * builder do not affect the returned object.
          */
         public PointsDetailsManager.PointsInfo build() {
            return new PointsDetailsManager.PointsInfo(this.phone, this.website, this.hours, this.email, this.description, this.parkingAttributes, this.details, this.extras);
         }
      }
   }
}
