/*
 * Declares extension descriptors that attach extra fields to nine imported message types, and a
 * method that adds every one of them to an ExtensionRegistry. Most are repeated lists of Tag
 * messages at field number 150. Field also carries Tag lists at 152 and 153 and a single
 * Tag.Entry.Section at 151, and Header carries one int32 at 151. The descriptors are static finals
 * built during class initialization, so they are already set when registerAllExtensions runs.
 */
package app.melvotix;

import protomodel.Definition;
import protomodel.Device;
import protomodel.Field;
import protomodel.Group;
import protomodel.Header;
import protomodel.Item;
import protomodel.ItemGroup;
import protomodel.ListEntry;
import protomodel.Session;
import protomodel.Tag;

import protolite.ExtensionRegistry;
import protolite.LiteMessage;
import protolite.WireFormatInfo;

import java.util.List;

public final class ProtoExtensions {
    /**
     * Adds all twelve declared descriptors, one call each; leaving one out here leaves that
     * extension unknown to whatever later uses this registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registry.add(intExtension);
        registry.add(definitionExtensions);
        registry.add(deviceExtensions);
        registry.add(itemExtensions);
        registry.add(fieldExtensions);
        registry.add(fieldExtensionsSecondary);
        registry.add(fieldExtensionsTertiary);
        registry.add(sectionExtension);
        registry.add(groupExtensions);
        registry.add(itemGroupExtensions);
        registry.add(listExtensions);
        registry.add(sessionExtensions);
    }
    /**
     * Singular int32 on Header at number 151 with default 0, so reading it from a message that
     * lacks it yields 0 rather than null.
     */
    public static final LiteMessage.Extension<Header, Integer> intExtension = LiteMessage.newSingularExtension(Header.getDefaultInstance(), 0, null, null, 151, WireFormatInfo.FieldType.INT32, Integer.class);
    /**
     * Repeated Tag messages at 150; the same number recurs on other types below without conflict,
     * because extension numbers are scoped to the message they extend.
     */
    public static final LiteMessage.Extension<Definition, List<Tag>> definitionExtensions = LiteMessage.newRepeatedExtension(Definition.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    public static final LiteMessage.Extension<Device, List<Tag>> deviceExtensions = LiteMessage.newRepeatedExtension(Device.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    public static final LiteMessage.Extension<Item, List<Tag>> itemExtensions = LiteMessage.newRepeatedExtension(Item.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    public static final LiteMessage.Extension<Field, List<Tag>> fieldExtensions = LiteMessage.newRepeatedExtension(Field.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    /**
     * Field gets three separate Tag lists at 150, 152 and 153, and the Section below takes 151, so
     * its four numbers stay distinct.
     */
    public static final LiteMessage.Extension<Field, List<Tag>> fieldExtensionsSecondary = LiteMessage.newRepeatedExtension(Field.getDefaultInstance(), Tag.getDefaultInstance(), null, 152, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    public static final LiteMessage.Extension<Field, List<Tag>> fieldExtensionsTertiary = LiteMessage.newRepeatedExtension(Field.getDefaultInstance(), Tag.getDefaultInstance(), null, 153, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    /**
     * Singular message extension whose default is the Section default instance, so an absent value
     * reads as that empty instance, not null.
     */
    public static final LiteMessage.Extension<Field, Tag.Entry.Section> sectionExtension = LiteMessage.newSingularExtension(Field.getDefaultInstance(), Tag.Entry.Section.getDefaultInstance(), Tag.Entry.Section.getDefaultInstance(), null, 151, WireFormatInfo.FieldType.MESSAGE, Tag.Entry.Section.class);
    public static final LiteMessage.Extension<Group, List<Tag>> groupExtensions = LiteMessage.newRepeatedExtension(Group.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    public static final LiteMessage.Extension<ItemGroup, List<Tag>> itemGroupExtensions = LiteMessage.newRepeatedExtension(ItemGroup.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    public static final LiteMessage.Extension<ListEntry, List<Tag>> listExtensions = LiteMessage.newRepeatedExtension(ListEntry.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
    public static final LiteMessage.Extension<Session, List<Tag>> sessionExtensions = LiteMessage.newRepeatedExtension(Session.getDefaultInstance(), Tag.getDefaultInstance(), null, 150, WireFormatInfo.FieldType.MESSAGE, false, Tag.class);
}
