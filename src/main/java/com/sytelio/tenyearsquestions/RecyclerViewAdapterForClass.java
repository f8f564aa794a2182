/*
 * Lists subjects as rows showing a logo, name and question text; tapping a row starts
 * SubjectActivity with the subject name in the "subject" extra. onCreateViewHolder inflates each
 * row from subject_list, and MyViewHolder caches its three views. onBindViewHolder fills them from
 * the list entry at the row's position and attaches the click listener.
 */
package com.sytelio.tenyearsquestions;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerViewAdapterForClass extends RecyclerView.Adapter<RecyclerViewAdapterForClass.MyViewHolder> {
    ArrayList<Subject> subjects;
    Context context;
    /**
     * Keeps the list and context; the context later starts the activity from the click listener.
     */
    public RecyclerViewAdapterForClass(Context context, ArrayList<Subject> subjects){
        this.subjects=subjects;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subject_list,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        ImageView im=myViewHolder.logo;
        TextView sub=myViewHolder.subject;
        TextView qu=myViewHolder.question;
        im.setImageResource(subjects.get(position).getLogo());
        sub.setText(subjects.get(position).getSubject());
        qu.setText(subjects.get(position).getQuestion());
        // The listener reads subjects.get(position) on click, so the extra holds the name at the
        // bound index at that moment.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,SubjectActivity.class);
                intent.putExtra("subject",subjects.get(position).getSubject());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    //nested view
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView subject,question;
        /**
         * Looks up the row views once, so each bind of a recycled row reuses them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            logo=itemView.findViewById(R.id.logo);
            subject=itemView.findViewById(R.id.subject);
            question=itemView.findViewById(R.id.question);
        }
    }
}
